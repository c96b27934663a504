/*
 * Declares an empty class with no fields, constructor parameters or behavior.
 */
package com.evvaren.housekeeper.net.res

class RectificationRes
