/*
 * Shared holder whose instance fixes version at 2 and takes TextEncoding.DEFAULT as its source
 * encoding.
 */
package app.core;

import app.encoding.Encoding;

public final class ConfigHolder {

    public static final ConfigHolder instance = new ConfigHolder();

    public final int version;

    public final Encoding source;

    public ConfigHolder() {
        Encoding config;
        config = TextEncoding.DEFAULT;
        version = 2;
        source = config;
    }
}
