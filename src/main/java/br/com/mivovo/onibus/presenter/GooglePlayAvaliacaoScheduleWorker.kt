/*
 * Background job that asks the user to rate the app through a notification, unless the "avaliado"
 * flag in the "lvo" preferences is already set. It creates the notification channel where the
 * platform needs one and builds a tap intent that opens MapActivity with ACTION "google_play". It
 * posts the notification only if notification permission is granted. Every path returns success,
 * so the job never asks WorkManager for a retry.
 */
package br.com.mivovo.onibus.presenter

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import br.com.mivovo.onibus.R
import br.com.mivovo.onibus.presenter.map.MapActivity

class GooglePlayAvaliacaoScheduleWorker(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // The flag is read on each run, so a rating recorded after scheduling still suppresses the
        // notice.
        val isAvaliado: Boolean = context.applicationContext
            .getSharedPreferences("lvo", Context.MODE_PRIVATE)
            .getBoolean("avaliado", false)

        if(isAvaliado) {

            //já avaliou - cancelar o aviso de nota
            return Result.success()
        }

        val channelId = "avaliacao"
        val androidVersion = Build.VERSION.SDK_INT
        // Channels exist only from API 26. Creating one again with the same id is harmless, so
        // this runs on every execution.
        if (androidVersion >= Build.VERSION_CODES.O) {
            val channelName = "avaliacao"
            val channelDescription = "Solicitação para usuário avaliar o app"
            val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = channelDescription
            NotificationManagerCompat.from(context).createNotificationChannel(notificationChannel)
        }
        val notifyIntent = Intent(context, MapActivity::class.java)
        notifyIntent.putExtra("ACTION", "google_play")

        // FLAG_IMMUTABLE exists only from API 23, so older versions pass 0. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras.
        val notifyPendingIntent : PendingIntent = if(androidVersion >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                context,
                0,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(context, 0, notifyIntent, 0)
        }

        // The notification is not auto-cancelled, so it stays after a tap until it is dismissed or
        // replaced.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notify))
            .setContentTitle(context.resources.getString(R.string.avaliacao_notificacao_titulo))
            .setContentText(context.resources.getString(R.string.avaliacao_notificacao_texto))
            .setStyle(NotificationCompat.BigTextStyle())
            .setAutoCancel(false)
            .setColor(Color.parseColor("#FF22B573"))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(notifyPendingIntent)

        // Without permission the job still reports success, so it ends quietly and is not retried.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            return Result.success()
        }
        // The fixed id 0 makes each run replace the earlier rating notice instead of stacking a
        // new one.
        NotificationManagerCompat.from(context).notify(0, builder.build())

        return Result.success()
    }
}
