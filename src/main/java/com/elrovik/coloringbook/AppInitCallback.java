/*
 * Empty callback that GameApp passes to StartupInitializer.init; it declares no members of its
 * own.
 */
package com.elrovik.coloringbook;

import startup.StartupInitializer;

public final class AppInitCallback implements StartupInitializer.Callback {
}
