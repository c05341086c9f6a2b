/*
 * Loads bitmaps by URL, trying a memory cache, then a disk cache, then the network. Whatever a
 * slower source returns is copied into the faster caches. initialize builds one process-wide
 * instance from the shared cache singletons and an OkHttp-backed network client, and getInstance
 * works only after that. A separate path fetches straight from the network and touches no cache.
 */
package vn.wellaren.core.service

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import io.reactivex.schedulers.Schedulers

@Keep class ImageService private constructor(private val memoryBitmapCache: MemoryBitmapCache,
                                             private val diskBitmapCache: DiskBitmapCache,
                                             private val networkClient: NetworkClient) {

    @Keep fun clearCache(){
        diskBitmapCache.clear()
        memoryBitmapCache.clear()
    }

    @Keep fun loadImage(imageUrl: String): Observable<Bitmap> {
        return Observable.just(imageUrl)
                .flatMap(fetchImage())
    }

    @Keep fun loadImageWithoutCache(imageUrl: String): Observable<Bitmap> {
        return Observable.just(imageUrl)
                .flatMap {
                    Observable.defer {
                        networkClient.fetchImage(imageUrl)
                                .onErrorResumeNext { t: Throwable -> Observable.error(t) }
                    }
                }
    }

    private fun fetchImage(): Function<String, ObservableSource<Bitmap>> = Function { imageUrl: String ->
        val memoryCache = loadFromCache(imageUrl, memoryBitmapCache)
        val diskCache = loadFromCache(imageUrl, diskBitmapCache).doOnNext(saveToCache(imageUrl, memoryBitmapCache))
        val networkObservable = Observable.defer {
            networkClient.fetchImage(imageUrl)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext { t: Throwable ->
                        Observable.error(t)
                    }
                    .doOnNext(saveToCache(imageUrl, memoryBitmapCache))
                    .doOnNext(saveToCache(imageUrl, diskBitmapCache))
        }

        // concat subscribes to each source in turn, and firstElement stops at the first bitmap, so
        // the network is contacted only when both caches miss. A disk hit is copied into memory,
        // and a network hit into both caches.
        Observable.concat(memoryCache, diskCache, networkObservable).firstElement().toObservable()
    }

    private fun loadFromCache(imageUrl: String, cache: BitmapCache): Observable<Bitmap> {
        val bitmap = cache.get(imageUrl)
        return if (bitmap == null)
            Observable.empty()
        else
            Observable.just(bitmap)
    }

    private fun saveToCache(imageUrl: String, cache: BitmapCache) = Consumer<Bitmap?> {
        // Null bitmaps are skipped, so nothing null is stored.
        if (it == null){
            return@Consumer
        }

        cache.save(imageUrl, it)
    }

    companion object {

        @Volatile
        private var instance: ImageService? = null

        fun initialize(context: Context, trustAll: Boolean = false) {
            // Double-checked locking on the volatile field: later calls, even with a different
            // trustAll, leave the first instance in place.
            if (instance == null)
                synchronized(ImageService::class.java) {
                    if (instance == null) {
                        val memoryBitmapCache = MemoryBitmapCache.getInstance()
                        val diskBitmapCache = DiskBitmapCache.getInstance(context)
                        val imageHttpClient = getImageHttpClient(trustAll)
                        val networkClient = NetworkClient.getInstance(imageHttpClient)

                        instance = ImageService(memoryBitmapCache, diskBitmapCache, networkClient)
                    }
                }
        }

        fun getInstance(): ImageService {
            if (instance == null)
                throw IllegalArgumentException("Please initialize ImageService before call this getInstance() method.")

            return instance as ImageService
        }

        private fun getImageHttpClient(trustAll: Boolean): OkHttpClient {
            // Sets 120-second connect, read and write timeouts, with retries on connection
            // failure. When trustAll is set, the builder goes through TrustManager.trust before
            // build.
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)

            if(trustAll){
                TrustManager.trust(builder)
            }

            return builder.build()
        }
    }
}
