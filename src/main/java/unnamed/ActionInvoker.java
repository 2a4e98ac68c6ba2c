/*
 * Dispatches one input according to a mode fixed at construction: mode 16 returns every address
 * the platform lookup gives for a host, mode 17 returns the first non-empty address list from the
 * configured resolvers, and mode 24 rewrites one query parameter. Any other mode throws
 * IllegalArgumentException. Every throwable raised inside, checked or not, leaves invoke through
 * sneakyThrow without being wrapped, so callers of this Function1 can receive checked exceptions
 * it never declares.
 */
package unnamed;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

/**
 * ActionInvoker's host lookup and tracker rewrite, moved out of the merged ActionInvoker (its remainder ActionInvokerRest.java, whose
 * other modes are kotlinx JSON and Compose pieces, and catalog keys and JSON snippets that nothing
 * here calls): mode 16 is the system's lookup, 17 the lookup over DnsResolvers that reports a host
 * none resolves (dns_unresolved), 24 the magnet's tracker parameter through the tracker bridge.
 */
public final class ActionInvoker implements Function1<Object, Object> {
    /**
     * Read on every invoke call to choose the branch, so one instance always behaves the same way.
     */
    public final int mode;

    public ActionInvoker(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.mode) {
                case 16:
                    {
                        String host = (String) input;
                        try {
                            return ArrayExt.toList(InetAddress.getAllByName(host));
                        } catch (NullPointerException e) {
                            // A NullPointerException from getAllByName becomes an
                            // UnknownHostException that keeps the original as its cause, so
                            // callers handle a single failure type for a bad lookup.
                            Throwable failure = new UnknownHostException("Broken system behaviour for dns lookup of "
                                    .concat(host));
                            failure.initCause(e);
                            throw failure;
                        }
                    }
                case 17:
                    {
                        String host = (String) input;
                        ArrayList errors = new ArrayList<>();
                        // The order of this list sets the order in which resolvers are tried.
                        Iterator iterator = ((List) DnsResolvers.resolvers.getValue()).iterator();
                        List addresses;
                        // Tries each resolver in turn until one returns a non-empty result.
                        do {
                            // Running out of resolvers sets addresses to null and leaves the loop
                            // with nothing found.
                            if (!iterator.hasNext()) {
                                addresses = null;
                                break;
                            }
                            HostResolver resolver = (HostResolver) iterator.next();
                            Object result;
                            try {
                                // An exception thrown by resolve is caught and turned into a
                                // failure result, so one broken resolver does not stop the others
                                // from being tried.
                                result = resolver.resolve(host);
                            } catch (Throwable e) {
                                result = ResultKt.createFailure(e);
                            }
                            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                            if (error != null) {
                                // Each failure adds one "SimpleName: message" entry; a successful
                                // but empty result adds nothing.
                                errors.add(error.getClass().getSimpleName() + ": " + error.getMessage());
                            }
                            if (result instanceof Result.Failure) {
                                result = null;
                            }
                            addresses = (List) result;
                            // An empty list counts as no answer, so the loop moves on; for
                            // example, if resolver A returns an empty list and B returns one
                            // address, B's list is returned.
                            if (addresses == null || addresses.isEmpty()) {
                                addresses = null;
                            }
                        } while (addresses == null);
                        if (addresses == null) {
                            errors.toString();
                            // Reports each unresolvable host only once.
                            if (DnsResolvers.reportedHosts.add(host)) {
                                // The detail is the host, a space, then the error entries joined
                                // with " | " and cut to at most 400 characters.
                                EventReporter.report("dns_unresolved",
                                        StringConcat.concat(host, " ", StringExt.take(400, CollectionExt.joinToString(errors, " | ", null, null, null, 62))), null, null,
                                        12);
                            }
                        }
                        // When no resolver yields addresses, the result is null rather than an
                        // exception.
                        return addresses;
                    }
                case 24:
                    {
                        String param = (String) input;
                        QueryParamFilter filter = QueryParamFilter.INSTANCE;
                        // Decodes, transforms and re-encodes the value of a matching "name=value" pair.
                        if (QueryParamFilter.matches(param)) {
                            List parts = StringExt.split(param, new String[]{"="}, 2, 2);
                            Object name = parts.get(0);
                            // Without a second part, the value is taken as the empty string.
                            Object rawValue = 1 < parts.size() ? parts.get(1) : "";
                            String key = (String) name;
                            String decoded = URLDecoder.decode((String) rawValue, "UTF-8");
                            // The value is URL-decoded before transform and encoded again after
                            // it, so transform works on plain text; the name part is kept exactly
                            // as it was.
                            param = StringConcat.concat(key, "=", URLEncoder.encode(filter.transform(decoded), "UTF-8"));
                        }
                        return param;
                    }
                default:
                    throw new IllegalArgumentException("mode " + this.mode);
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown as it is, so an UnsupportedEncodingException from the
            // encoders reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type T does no runtime check, so the original throwable is
        // thrown; the declared RuntimeException return type only lets callers write "throw" and is
        // never actually returned.
        throw (T) thrown;
    }
}
