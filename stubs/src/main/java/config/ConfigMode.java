// Stand-in for an unknown SDK's config mode: only what app.ads.CacheTable uses.
package config;

public enum ConfigMode {
    DEFAULT
}
