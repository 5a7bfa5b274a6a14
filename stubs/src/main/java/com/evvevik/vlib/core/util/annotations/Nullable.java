// Stand-in for VLib's @Nullable marker annotation.
package com.evvevik.vlib.core.util.annotations;

import java.lang.annotation.Documented;

@Documented
public @interface Nullable {
}
