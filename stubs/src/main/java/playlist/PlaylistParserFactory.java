// Stand-in for ExoPlayer's HlsPlaylistParserFactory: only the two methods app.compat.EnumLookup implements.
package playlist;

import loading.LoadableParser;

public interface PlaylistParserFactory {
    LoadableParser createPlaylistParser(MasterPlaylist multivariantPlaylist, MediaPlaylist previousMediaPlaylist);

    LoadableParser createPlaylistParser();
}
