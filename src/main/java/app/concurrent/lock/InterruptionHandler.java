/*
 * Names a one-argument Kotlin function type and adds no members.
 */
package app.concurrent.lock;

import kotlin.jvm.functions.Function1;

public interface InterruptionHandler extends Function1 {

}
