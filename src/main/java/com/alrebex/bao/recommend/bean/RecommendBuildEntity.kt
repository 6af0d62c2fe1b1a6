/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package com.alrebex.bao.recommend.bean

class RecommendBuildEntity
