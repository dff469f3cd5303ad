package com.wy.lvyou.bean;

import java.io.Serializable;

/**
 * Class body is empty; the type is only marked Serializable.
 */
public class Money implements Serializable {
}
