package br.com.mivovo.onibus.data

import android.content.Context
import androidx.room.Room
import br.com.mivovo.onibus.LVODatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Builds the app's one database, for the object graph to hand on. */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): LVODatabase =
        Room.databaseBuilder(context, LVODatabase::class.java, LVODatabase.NAME).build()
}
