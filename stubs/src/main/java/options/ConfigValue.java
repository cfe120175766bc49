// Stand-in for an unknown SDK config value: only the type util.pair.ConfigPair names.
package options;

public class ConfigValue {
}
