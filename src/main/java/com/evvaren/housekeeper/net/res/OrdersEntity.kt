package com.evvaren.housekeeper.net.res

/**
"orders": [
    {
        "asc": true,
        "column": "question_count"
    }
 ],
 */
class OrdersEntity{
    /**
     * The sample JSON above uses the key "asc", not "isAsc".
     */
    var isAsc: Boolean = false
    var column: String=""
}
