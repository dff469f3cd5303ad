/*
 * Serializable marker type with nothing declared inside it at all.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Jilu implements Serializable {
}
