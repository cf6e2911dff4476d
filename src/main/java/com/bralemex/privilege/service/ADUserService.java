/*
 * Overrides login to choose between the inherited database check and a directory bind, depending
 * on the "login.type" config value. In directory mode, connect reads host and port from config and
 * binds over LDAP with simple authentication. It binds as the user under a fixed domain prefix,
 * then searches a fixed base for a user whose cn matches and prints the attributes it finds. Any
 * failure to read config, bind or search ends in false rather than an exception.
 */
package com.bralemex.privilege.service;

import com.bralemex.framework.context.ApplicationContext;
import com.bralemex.framework.security.encrypt.IEncrypt;
import com.bralemex.web.service.SecurityUserService;

import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.springframework.stereotype.Service;

@Service("adUserService")
public class ADUserService extends SecurityUserService  {

	@Override
	public boolean login(String userName, String password, IEncrypt encrypt) {
		// flagPass stays false if the config read throws, so a broken config falls back to
		// database login.
		boolean flagPass = false;
		try {
			String s = (String) ApplicationContext.getInstance().config.get("login.type");
			if("ad".equalsIgnoreCase(s) || "ad" == s){
				flagPass = true;
			}
			System.out.println("平台登录验证方式为"+ s );
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(!flagPass){//采用数据库验证
			//采用数据库密码登录
			boolean dbLogin = false;
			try {
				// A NullPointerException from the inherited check is caught and counts as a failed
				// login.
				dbLogin = super.login(userName, password, encrypt);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			return dbLogin;
		}else{//采用AD域密码验证
			boolean ADpass = connect(userName, password, encrypt);
			return ADpass;
		}
		
	}
	public boolean connect(String userName, String password, IEncrypt encrypt){
		
    	String HOST="";
    	String PORT="";
    	try {
			HOST=(String) ApplicationContext.getInstance().config.get("login.host");
			PORT=(String) ApplicationContext.getInstance().config.get("PORT");
			System.out.println("域地址为："+HOST+"--port:"+PORT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//空密码会被目录服务当作匿名绑定而通过，直接拒绝
		if(password == null || password.isEmpty()){
			return false;
		}
		boolean status = false;
		DirContext ctx = null; 
		Hashtable HashEnv = new Hashtable(); 
		HashEnv.put(Context.SECURITY_AUTHENTICATION, "simple"); 
		//用户名
		HashEnv.put(Context.SECURITY_PRINCIPAL,"EXAMPLECORP\\"+userName); 
		//密码
		HashEnv.put(Context.SECURITY_CREDENTIALS, password); 
		HashEnv.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory"); 
		// A three-second connect timeout keeps an unreachable host from holding up login for long.
		HashEnv.put("com.sun.jndi.ldap.connect.timeout", "3000"); 
		HashEnv.put(Context.PROVIDER_URL, "ldap://"+HOST+":"+PORT);
	
		try { 
			//建立链接
			ctx = new InitialDirContext(HashEnv); 
			System.out.println("初始化ldap成功！");
			
			String searchBase="OU=ExampleOrg,DC=ExampleCorp,DC=Local"; 
			// The user name is escaped before it goes into the filter, so characters such as '*'
			// or '(' match literally instead of changing the filter.
			String searchFilter="(&(objectClass=user)(cn="+escapeLdapFilter(userName)+"))"; 
			//指定查询远策略 
			SearchControls searchCtls = new SearchControls(); 
			//指定搜索范围，OBJECT_SCOPE：仅仅搜索指定的对象，ONELEVEL_SCOPE：仅仅搜索指定对象下的第一层，SUBTREE_SCOPE：搜索整个节点下的所有对象 
			searchCtls.setSearchScope(SearchControls.SUBTREE_SCOPE); 
			//执行查询操作 
			NamingEnumeration answer = ctx.search(searchBase, searchFilter, searchCtls); 
			int totalResults = 0; 
			int rows = 0; 
			while (answer.hasMoreElements()) { 
				SearchResult sr = (SearchResult) answer.next(); 
				rows++; 
				String dn = sr.getName(); 
				// 遍历所需信息
				Attributes Attrs = sr.getAttributes();
				if (Attrs != null) {
					try {
						for (NamingEnumeration ne = Attrs.getAll(); ne.hasMore();) {
							Attribute Attr = (Attribute) ne.next();
							for (NamingEnumeration e = Attr.getAll(); e.hasMore(); totalResults++) {
								System.out.print(e.next().toString() + ",");
							}
						}
					} catch (NamingException e) {
						System.err.println("Throw Exception : " + e);
					}
				} else {
					System.out.println(dn);
				}
			} 
			// Reaching here means the bind and search both completed. status is true even when the
			// search returned no entries, so the successful bind is what decides the login.
			status = true;
			return status; 
			} 
			catch (AuthenticationException e) 
			{ 
			   
			   // A wrong user name or password lands here and leaves status false.
			   e.printStackTrace();
			   //password is error
			} 
			catch (CommunicationException e) 
			{ 
				
			} 
			catch(Exception e) 
			{
			   e.printStackTrace();
			} 
			
			finally
			{
			// The context is closed on every path, including after the return inside the try, so
			// no connection stays open.
			if(ctx != null)
			{ 
			try {
			ctx.close(); 
			ctx = null; 
			}
			catch(Exception e) 
			{ 
			 e.printStackTrace();
			} 
			}
			}
			// This line is reached only after an exception was caught, so status is still false.
			return status;
	}

	/**
	 * 转义LDAP查询过滤器中的特殊字符
	 */
	private static String escapeLdapFilter(String value) {
		// Null passes through as null. Otherwise each backslash, '*', '(', ')' and NUL becomes a
		// backslash followed by its two-digit hex code, and every other character is copied. For
		// example, "a*b" becomes "a\2ab". Escapes go only to the output, so the added backslashes
		// are never escaped again.
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray()) {
			switch (c) {
			case '\\':
				sb.append("\\5c");
				break;
			case '*':
				sb.append("\\2a");
				break;
			case '(':
				sb.append("\\28");
				break;
			case ')':
				sb.append("\\29");
				break;
			case '\0':
				sb.append("\\00");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
