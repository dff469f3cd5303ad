/*
 * Serializable response type with no fields, so a parsed body keeps no values.
 */
package com.wy.lvyou.api;

import java.io.Serializable;

public class ApiRegisterResponse implements Serializable {
}
