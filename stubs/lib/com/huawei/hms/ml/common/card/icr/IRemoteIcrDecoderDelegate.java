/* Stand-in for Huawei HMS ML Kit card ICR (com.huawei.hms:ml-computer-card-icr-cn, Huawei repository, not served), written from the app's callers. */
package com.huawei.hms.ml.common.card.icr;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.ObjectWrapper;

/** The recognition engine behind this interface is Huawei's dynamic module, not part of the build. */
public interface IRemoteIcrDecoderDelegate {
    int initial(ObjectWrapper context, IcrDetectorOptionsParcel options) throws RemoteException;

    IcrDetectorParcel detect(Bundle bundle, IcrDetectorFrameParcel frame, IcrDetectorOptionsParcel options) throws RemoteException;

    int destroy() throws RemoteException;

    abstract class Stub implements IRemoteIcrDecoderDelegate {
    }
}
