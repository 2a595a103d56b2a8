package br.com.mivovo.onibus.data

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** What the object graph hands the whole app: its one coroutine scope and the analytics. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /** Lives as long as the app; on the main thread, where the repositories' callbacks reach views. */
    @Provides
    @Singleton
    fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(app: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(app)
}
