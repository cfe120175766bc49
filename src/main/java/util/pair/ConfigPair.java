/*
 * Pairs one ConfigKey with one ConfigValue in final fields; the constructor checks neither for
 * null.
 */
package util.pair;

import config.ConfigKey;

import options.ConfigValue;

public final class ConfigPair {

    public final ConfigKey first;
    public final ConfigValue second;

    public ConfigPair(ConfigKey first, ConfigValue second) {
        this.first = first;
        this.second = second;
    }
}
