// Stand-in for the Active Directory domain controller that ADUserService.connect binds to (login.type=ad):
// accepts a simple bind as EXAMPLECORP\<name> with that user's password from the list below, and answers
// searches under OU=ExampleOrg,DC=ExampleCorp,DC=Local (objectClass=user entries, one per listed user).
// The LDAP protocol is done by com.unboundid:unboundid-ldapsdk (in-memory directory, no schema).
// Usage: java -cp unboundid-ldapsdk.jar stubs/AdLdap.java [port]   (listens on 127.0.0.1, default 3890)
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdLdap {

    static final String DOMAIN = "EXAMPLECORP\\";
    static final String OU = "OU=ExampleOrg,DC=ExampleCorp,DC=Local";

    // account -> password
    static final Map<String, String> USERS = new LinkedHashMap<>();
    static {
        USERS.put("admin", "Ad#admin1");
        USERS.put("esbuser", "Ad#esbuser1");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 3890;
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("DC=ExampleCorp,DC=Local");
        // Schema checking is turned off, so entries accept any attribute, unlike Active Directory,
        // which enforces its schema.
        config.setSchema(null);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ad", InetAddress.getLoopbackAddress(), port, null));
        config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
            @Override
            public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
                SimpleBindRequest bind = request.getRequest();
                String name = bind.getBindDN();
                // Only binds named DOMAIN\account are mapped to a user entry; any other name, a
                // userPrincipalName included, goes to the in-memory directory as a DN, whereas
                // Active Directory also accepts a UPN bind.
                if (name.toUpperCase().startsWith(DOMAIN)) {
                    String account = name.substring(DOMAIN.length()).toLowerCase();
                    if (!USERS.containsKey(account)) {
                        throw new LDAPException(ResultCode.INVALID_CREDENTIALS, "unknown account " + name);
                    }
                    request.setRequest(new SimpleBindRequest("CN=" + account + "," + OU, bind.getPassword().getValue()));
                }
            }
        });
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        server.add("dn: DC=ExampleCorp,DC=Local", "objectClass: domain", "dc: ExampleCorp");
        server.add("dn: " + OU, "objectClass: organizationalUnit", "ou: ExampleOrg");
        for (Map.Entry<String, String> u : USERS.entrySet()) {
            server.add("dn: CN=" + u.getKey() + "," + OU, "objectClass: user", "cn: " + u.getKey(),
                    "sAMAccountName: " + u.getKey(), "userPrincipalName: " + u.getKey() + "@ExampleCorp.Local",
                    "userPassword: " + u.getValue());
        }
        server.startListening();
        System.out.println("AD stand-in listening on 127.0.0.1:" + port);
    }
}
