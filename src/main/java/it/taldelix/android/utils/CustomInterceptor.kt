package it.taldelix.android.utils

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain

class CustomInterceptor : HttpInterceptor {

    /**
     * This is the total number of calls: one call plus five retries, with no delay between them.
     */
    private val maxRetryAttempts: Int = 6

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {

        var lastException: Exception? = null

        // We define a simple retry until we reach the max retry count
        // or until we don't have any exception. If the loop ends that means we had
        // an exception on every call to chain.proceed(request)
        for (i in 0 until maxRetryAttempts) {
            // Only thrown exceptions cause a retry. Any HTTP response, including an error status,
            // is returned at once.
            try {
                return chain.proceed(request)
            } catch (e: Exception) {
                lastException = e
            }
        }
        // lastException is null only when the loop never runs, that is when maxRetryAttempts is 0.
        throw lastException ?: RuntimeException("Unexpected error")
    }
}
