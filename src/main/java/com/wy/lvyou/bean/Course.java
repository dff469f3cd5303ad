/*
 * Serializable type with no members; an instance stores no data.
 */
package com.wy.lvyou.bean;

import java.io.Serializable;

public class Course implements Serializable {
}
