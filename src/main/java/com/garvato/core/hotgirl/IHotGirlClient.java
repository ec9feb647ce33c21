package com.garvato.core.hotgirl;

import com.garvato.core.ICoreClient;

public interface IHotGirlClient extends ICoreClient {
}
