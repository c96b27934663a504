/*
 * Declares an empty class with no fields or other members.
 */
package com.evvaren.housekeeper.net.res

class QualityRes
