/*
 * Declares a class with an empty primary constructor and no members.
 */
package com.alrebex.bao.recommend.bean

class RecommendUserBean()
