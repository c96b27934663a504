/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.telmetor.modules.double_sign_task.data;

public class NeedUpDoublesign {
}
