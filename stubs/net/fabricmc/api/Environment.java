// Stand-in for Fabric Loader's Environment (net.fabricmc.api.Environment).
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code that exists only in one environment. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Environment {
    EnvType value();
}
