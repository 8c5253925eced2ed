/*
 * Runs the allowed-app query for BlockingFetcher by reading its weak data access object reference
 * and awaiting getAllApps in an async child.
 */
package allowed.apps.repo

import app.apps.AllowedApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DoInBackgroundCoroutine(private val fetcher: AllowedAppsRepository.BlockingFetcher) {
    suspend operator fun invoke(scope: CoroutineScope): List<AllowedApp> {
        val dao = fetcher.daoRef?.get()
        // A cleared reference or a null list makes the !! throw.
        return scope.async {
            SuccessCoroutine(dao).invoke()
        }.await()!!
    }

    class SuccessCoroutine(private val dao: AllowedAppsDao?) {
        operator fun invoke(): List<AllowedApp>? {
            return dao?.getAllApps()
        }
    }
}
