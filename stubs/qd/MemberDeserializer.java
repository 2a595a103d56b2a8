// Stand-in for kotlin-reflect's MemberDeserializer under its obfuscated package (qd): it turns a
// ProtoBuf.Function message (yc.h) into a function descriptor.
package qd;

import app.descriptor.Descriptor;
import yc.h;

public interface MemberDeserializer {
    Descriptor loadFunction(h proto);
}
