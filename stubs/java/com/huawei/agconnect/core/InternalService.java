// Stand-in for the connect SDK's renamed internal-service entry (not served here); it stands for
// the class `a` of this package, whose name clashes with the package com.huawei.agconnect.core.a.
package com.huawei.agconnect.core;

public class InternalService {
}
