/*
 * Names a no-argument Kotlin function type and adds nothing to Function0.
 */
package app.concurrent.lock;

import kotlin.jvm.functions.Function0;

public interface Block extends Function0 {

}
