// Stand-in for ExoPlayer's HlsMultivariantPlaylist: only the EMPTY instance app.compat.EnumLookup passes.
package playlist;

public class MasterPlaylist {
    public static final MasterPlaylist EMPTY = new MasterPlaylist();
}
