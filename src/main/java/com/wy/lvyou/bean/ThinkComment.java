/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class ThinkComment implements Serializable {
}
