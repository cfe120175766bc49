// Stand-in for an unknown SDK config key: only the type util.pair.ConfigPair names.
package config;

public class ConfigKey {
}
