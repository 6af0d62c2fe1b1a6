/*
 * Wraps the list of like items sent in one like request.
 */
package com.alrebex.bao.news.entities

data class GiveLikeRequest(var videoList:List<GiveLikeItem>?)
