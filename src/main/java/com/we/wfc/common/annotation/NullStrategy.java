/*
 * Runtime field annotation for null handling: a fallback string value, an except flag that
 * defaults to true, and an optional NullExchager class switched on by useExchager.
 */
package com.we.wfc.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Component
@Inherited
public @interface NullStrategy {
	/*元素为空时的取替代值*/
	String value() default "";
	
	/*null元素是否忽略值*/
	boolean except() default true;
	
	boolean useExchager() default false;
	
	// The default is the NullExchager interface itself, not an implementation.
	Class<? extends NullExchager> exchager() default NullExchager.class;
}
