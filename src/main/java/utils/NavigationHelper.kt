package utils

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** Navigation that runs only from the expected destination, so a repeated tap can't navigate twice. */
object NavigationHelper {
    fun navigate(navController: NavController, actionId: Int, fromDestId: Int, args: Bundle?, navOptions: NavOptions?) {
        if (navController.currentDestination?.id == fromDestId) navController.navigate(actionId, args, navOptions)
    }
}

fun NavController.navigate(actionId: Int, fromDestId: Int, args: Bundle?) =
    NavigationHelper.navigate(this, actionId, fromDestId, args, null)
