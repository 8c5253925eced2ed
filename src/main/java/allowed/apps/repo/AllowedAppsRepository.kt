/*
 * Builds the allowed-apps data access object from the Room database and offers a nested fetcher
 * that returns the full allowed-app list synchronously. The fetcher holds the data access object
 * only through a weak reference, and it runs the query on the IO dispatcher inside runBlocking.
 */
package allowed.apps.repo

import android.content.Context
import android.util.Log
import app.apps.AllowedApp
import com.miritra.vpn.proxy.secure.net.unblock.database.RoomDBDatabase_jzz
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class AllowedAppsRepository(context: Context) {
    /**
     * Both fields are nullable, so when no database is returned, dao stays null too.
     */
    private var database: RoomDBDatabase_jzz? = RoomDBDatabase_jzz.getDatabase(context)
    var dao: AllowedAppsDao? = database?.allowedAppsDao()

    var allowedApps: List<AllowedApp> = ArrayList()
    class BlockingFetcher() : CoroutineScope  {
        constructor(context: Context, weakReference: WeakReference<AllowedAppsDao>) : this(){
            daoRef = weakReference
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job
        private var job: Job = Job()
        // This is set only by the secondary constructor, so otherwise the load sees a null data
        // access object.
        var daoRef: WeakReference<AllowedAppsDao>? = null
        fun fetchAllowedApps(): List<AllowedApp> {
            var result: List<AllowedApp>? = null
            // Blocks the calling thread until the launched load has finished
            runBlocking {
                // coroutineScope returns only after the launched child finishes, so result is
                // filled before runBlocking ends.
                job = coroutineScope {
                    launch {
                        result = withContext(Dispatchers.IO) {DoInBackgroundCoroutine(this@BlockingFetcher).invoke(this)}
                    }
                }
            }
            Log.d("couroutineTesting", "result : ${result?.size}")
            // This throws a NullPointerException when the load produced no list.
            return result!!
        }


    }
}
