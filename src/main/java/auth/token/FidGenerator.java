package auth.token;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/** Helper class to generate an FID. */
public final class FidGenerator {
  public static final byte FID_HEADER_BITS = Byte.parseByte("01110000", 2);
  public static final byte FID_LOW_MASK = Byte.parseByte("00001111", 2);

  /**
   * Generates a new FID: 22 URL-safe Base64 characters built from a random UUID, with the first
   * byte's upper four bits set to 0111.
   */
  @NonNull
  public static String generateFid() {
    UUID uuid = UUID.randomUUID();
    // One byte more than the 16 UUID bytes, so the original first byte survives when it is
    // overwritten below.
    ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
    buffer.putLong(uuid.getMostSignificantBits());
    buffer.putLong(uuid.getLeastSignificantBits());
    byte[] rawFid = buffer.array();

    rawFid[16] = rawFid[0];
    // Keeps the low four bits of the first byte and forces the high four to 0111, so the header is
    // fixed while the rest stays random.
    rawFid[0] = (byte) (FID_HEADER_BITS | (FID_LOW_MASK & rawFid[0]));

    String base64Value = new String(Base64.encode(rawFid, 11), Charset.defaultCharset());
    // 17 bytes encode to 23 characters; keeping 22 drops the last one, which holds only the copied
    // byte's final bits.
    base64Value = base64Value.substring(0, 22);

    return base64Value;
  }
}
