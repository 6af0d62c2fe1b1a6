package com.alrebex.bao.basebusiness.protocal.request

/** Request body of /backapi/dictionary/appapi/sysconfig/v1/queryProductByTypes: the dictionary types asked for. */
class DictProductRequest(val types: List<String>)
