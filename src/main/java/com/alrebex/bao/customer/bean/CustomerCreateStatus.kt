/*
 * Declares an empty class with no members or behaviour.
 */
package com.alrebex.bao.customer.bean

class CustomerCreateStatus
