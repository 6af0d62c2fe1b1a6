/*
 * Declares an empty class with no properties, members or constructor parameters.
 */
package com.alrebex.bao.customer.bean

class VisitorBean(

)
