// Stand-in for an unknown SDK's config, made by app.ads.CardPile.build(): only what it calls.
package config;

public final class Config {
    public final int size;
    public final ConfigMode mode;

    public Config(final int size, final ConfigMode mode) {
        this.size = size;
        this.mode = mode;
    }
}
