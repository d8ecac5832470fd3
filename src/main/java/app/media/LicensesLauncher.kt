/*
 * Opens the AboutLibraries license screen, adding two generic entries ahead of the libraries the
 * loader finds. openLicenseScreen loads library and license data for the context. It takes the
 * loaded OFL and Apache 2.0 licenses when present and otherwise falls back to locally built ones.
 * It wraps each in a synthetic Library record, then rebuilds a Libs object from the combined list
 * and the original licenses. LibsBuilder starts the screen from that object with licenses,
 * versions, the license dialog and search enabled. showLicenses is the entry point that supplies
 * the localized title.
 */
package app.media

import android.content.Context
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.util.withContext
import com.syneno.selfiecamera.photographyapp23.utils.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList

object LicensesLauncher {
    /**
     * Does nothing when context is null; otherwise the title comes from the mym_licences string
     * resource.
     */
    fun showLicenses(context: Context?) {
        context?.let {
            openLicenseScreen(it, it.getString(R.string.mym_licences))
        }
    }

    /**
     * A null context skips everything, so no screen opens and nothing is reported.
     */
    fun openLicenseScreen(context: Context?, activityTitle: String) {
        context?.let {
            val generatedLibraries = mutableListOf<Library>()
            val config = Libs.Builder()
                .withContext(it)
                .build()

            // These defaults are used only when no loaded license has a matching hash; the loop
            // below compares hashes, not names.
            var oflInfo = License("SIL Open Font License 1.1", "https://opensource.org/licenses/OFL-1.1", null, null, null, "ofl")
            var apacheInfo = License("Apache License 2.0", "https://www.apache.org/licenses/LICENSE-2.0", null, null, null, "Apache-2.0")
            // use the loaded license entries when one matches
            config.licenses.forEach { info ->
                if (info.hash == "ofl" || info.hash == "OFL-1.0" || info.hash == "OFL") {
                    // Any of three hash spellings counts as OFL; if several loaded licenses match,
                    // the last one in iteration order wins.
                    oflInfo = info
                }
                if (info.hash == "Apache-2.0") {
                    apacheInfo = info
                }
            }

            // The synthetic entries are added first, so they appear ahead of the loaded libraries,
            // and each carries only its chosen license.
            generatedLibraries += Library(
                "generic_ofl_font",
                "1.0.0",
                "Font Licenses OFL",
                "This is a generic font licensed under the SIL Open Font License (OFL).",
                null,
                persistentListOf(),
                null,
                null,
                persistentSetOf(oflInfo),
                persistentSetOf()
            )

            generatedLibraries += Library(
                "generic_apache_license",
                "1.0.0",
                "Font Licenses Apache 2.0",
                "This is a generic library licensed under the Apache License 2.0.",
                null,
                persistentListOf(),
                null,
                null,
                persistentSetOf(apacheInfo),
                persistentSetOf()
            )

            generatedLibraries += config.libraries

            // The loaded licenses are kept unchanged; only the library list differs from the
            // loaded configuration.
            val updatedConfig = Libs(
                generatedLibraries.toImmutableList(),
                config.licenses
            )

            LibsBuilder()
                .withLibs(updatedConfig)
                .withLicenseShown(true)
                .withVersionShown(true)
                .withLicenseDialog(true)
                .withSearchEnabled(true)
                .withActivityTitle(activityTitle)
                .start(it)
        }
    }
}
