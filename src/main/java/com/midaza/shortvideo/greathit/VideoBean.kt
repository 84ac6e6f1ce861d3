/*
 * Holds one practice song's id, title, song text and source URL.
 */
package com.midaza.shortvideo.greathit

import java.io.Serializable

data class VideoBean(
    val id: Int = 0,
    val title: String = "",
    val songValue: String = "",
    val sourceUrl: String = ""
) : Serializable
