package app.media

import aj.e
import android.content.Context
import com.syneno.selfiecamera.photographyapp23.utils.R
import xi.c_2

/**
 * Adds two generic license entries ahead of the loaded libraries, then opens the license screen.
 */
object LicensesLauncher {
    fun showLicenses(context: Context?) {
        // A null context opens nothing.
        context?.let {
            openLicenseScreen(it, it.getString(R.string.mym_licences))
        }
    }

    fun openLicenseScreen(context: Context?, activityTitle: String) {
        context?.let {
            val generatedLibraries = mutableListOf<c_2>()
            val config = wi.a_2.b_2()
                .e(it)
                .a()

            // Fallback license data, replaced below when a loaded entry has a matching id.
            var oflInfo = xi.d_2("SIL Open Font License 1.1", "https://opensource.org/licenses/OFL-1.1", null, null, null, "ofl")
            var apacheInfo = xi.d_2("Apache License 2.0", "https://www.apache.org/licenses/LICENSE-2.0", null, null, null, "Apache-2.0")
            // use the loaded license entries when one matches
            config.c().forEach { info ->
                if (info.a() == "ofl" || info.a() == "OFL-1.0" || info.a() == "OFL") {
                    oflInfo = info
                }
                if (info.a() == "Apache-2.0") {
                    apacheInfo = info
                }
            }

            generatedLibraries += c_2(
                "generic_ofl_font",
                "1.0.0",
                "Font Licenses OFL",
                "This is a generic font licensed under the SIL Open Font License (OFL).",
                null,
                qp.a(),
                null,
                null,
                qp.c(oflInfo),
                qp.b()
            )

            generatedLibraries += c_2(
                "generic_apache_license",
                "1.0.0",
                "Font Licenses Apache 2.0",
                "This is a generic library licensed under the Apache License 2.0.",
                null,
                qp.a(),
                null,
                null,
                qp.c(apacheInfo),
                qp.b()
            )

            // Loaded libraries follow the two generic entries in the list.
            generatedLibraries += config.b()

            // Only the library list changes; the loaded license entries pass through unchanged.
            val updatedConfig = wi.a_2(
                qp.f(generatedLibraries),
                config.c()
            )

            wi.b_2()
                .T(updatedConfig)
                .V(true)
                .U(true)
                .W(true)
                .S(true)
                .R(activityTitle)
                .Q(it)
        }
    }
}
