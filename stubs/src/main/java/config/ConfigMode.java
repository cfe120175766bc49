// Stand-in for an unknown SDK's config mode: only what app.ads.CardPile uses.
package config;

public enum ConfigMode {
    DEFAULT
}
