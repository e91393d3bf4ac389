@file:JvmName("AppShapes")

package gr.bribenor.com.clickdelivery.compose.theme

import androidx.compose.material3.Shapes

/**
 * The shapes AppTheme gives MaterialTheme: Material's defaults.
 */
val shapes = Shapes()
