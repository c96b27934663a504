package com.evvaren.housekeeper.net.res

/**
 * 品质报事列表
 */
class QualityListRes {
    /**
    "total":0,
    "current":0,
    "pages":0,
    "size":0,
    "records":[],
    "isSearchCount":true,
    "orders":[
        {
            "asc":true,
            "column":"question_count"
        }
    ]
     */
    var total = 0
    var current = 0
    var pages = 0L
    var size = 0
    var records: MutableList<RecordsEntity> = ArrayList()
    var isSearchCount = false
    var orders: List<OrdersEntity> = ArrayList()
}
