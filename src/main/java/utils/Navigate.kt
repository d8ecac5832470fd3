package utils

import android.os.Bundle
import androidx.navigation.NavController

/** Runs the action only from the given destination, so a repeated tap does not navigate twice. */
fun navigate(navController: NavController, actionId: Int, currentDestId: Int, args: Bundle?) {
    if (navController.currentDestination?.id == currentDestId) navController.navigate(actionId, args)
}
