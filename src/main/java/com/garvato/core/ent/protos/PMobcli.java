/*
 * Holds MobHead, the head of every ent frame: service id, uri and a map of header entries,
 * marshalled in that order. EntCoreImpl fills it from the message when sending and reads it to
 * choose the decode class when receiving.
 */
package com.garvato.core.ent.protos;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

/**
 * The head of a MobcliMessage: which message the body holds, and the request's header entries.
 */
public final class PMobcli {

    /**
     * No instances; the class only groups MobHead.
     */
    private PMobcli() {
    }

    public static final class MobHead implements ProtocolData {

        /** Keys of the header entries (extend). */
        public enum KeyEnum {
            /**
             * Each constant carries a fixed int, returned by getValue.
             */
            Tag_MobileActName_key(1),
            Tag_MobileAct_id(2);

            private final int value;

            KeyEnum(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        public Uint32 serviceId = new Uint32(0);
        public Uint32 uri = new Uint32(0);
        public Map<Uint16, String> extend = new HashMap<Uint16, String>();

        @Override
        public void marshall(Pack pack) {
            // The order must match unmarshall exactly: serviceId, uri, then the map.
            pack.push(serviceId);
            pack.push(uri);
            MarshalContainer.marshalMap(pack, extend);
        }

        @Override
        public void unmarshall(Unpack unpack) {
            serviceId = unpack.popUint32();
            uri = unpack.popUint32();
            // Fills extend in place with the decoded entries.
            unpack.popMap(extend, Uint16.class, String.class);
        }
    }
}
