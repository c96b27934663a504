/*
 * Response parser type whose parsed result is fixed to String.
 */
package com.telmetor.modules.e_quality_inspection.data

import com.telmetor.common.rxhttp.ResponseParser

class GetBaseResponseParser : ResponseParser<String>()
