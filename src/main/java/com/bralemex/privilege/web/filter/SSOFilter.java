/*
 * Guards web requests by whether a session exists, and handles one single sign-on entry point. The
 * first path segment is stripped from each request URI. Paths other than the root, login and index
 * pages go down the chain only when a session exists; otherwise AJAX callers get a JSON-like error
 * and others are redirected to the context root. Requests to /sso/login.do fill an XML template
 * with the caller's parameters, send it over TCP, and on success store the domain id in the
 * session and redirect to the login page.
 */
package com.bralemex.privilege.web.filter;

import com.bralemex.framework.util.WebUtil;
import com.common.util.DateUtil;
import com.common.util.TCPUtil;
import com.common.util.XmlPlaceholderReplace;
import com.selvodex.common.context.ApplicationContext;
import com.selvodex.util.CommonUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.support.SpringBeanAutowiringSupport;

public class SSOFilter extends HttpServlet implements Filter {

    private static final long serialVersionUID = 1L;

    public void destroy() {
    }

    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) res;
        String currentURL = request.getRequestURI();
        // Drops the context path: for the URI "/app/sso/login.do", indexOf("/", 1) is 4, so
        // targetURL is "/sso/login.do".
        String targetURL = currentURL.substring(currentURL.indexOf("/", 1),
                currentURL.length()); // 取出操作的URL地址
        // Passing false means no session is created here, so a missing session stays null.
        HttpSession session = request.getSession(false);
        String header = request.getHeader("x-requested-with");
        // The public paths are matched case-insensitively. "/sso/login.do" also ends with
        // "/login.do", so it reaches the else branch below.
        if (!("/".equals(targetURL) || targetURL.toLowerCase().endsWith("/login.do") || targetURL.toLowerCase()
                .endsWith("/index.do"))) {
            if ((session == null) || "".equals(session)) {
                // AJAX callers cannot follow a redirect usefully, so they get a text body with
                // result 00 instead.
                if ("XMLHttpRequest".equals(header)) {
                    String responseText = "{result: 00, desc : '会话已失效，请重新登录系统'}";
                    outPrint(response, responseText);
                } else {
                    response.sendRedirect(request.getContextPath());
                }
                return;
            } else {
                chain.doFilter(request, response);
            }
        } else {
            // This check is case-sensitive, unlike the public-path check above, so "/SSO/login.do"
            // just passes down the chain.
            if (targetURL.endsWith("/sso/login.do")) {
                try {
                    String domainId = request.getParameter("domainId");
                    String token = request.getParameter("token");
                    String employeeId = request.getParameter("employeeId");
                    // Only domainId and token are required; employeeId may be null and is put into
                    // the template parameters as it is.
                    if ("".equals(domainId) || domainId == null) {
                        String responseText = "{result: 01, desc : '域帐号传入不能为空'}";
                        outPrint(response, responseText);
                        return;
                    }
                    if ("".equals(token) || token == null) {
                        String responseText = "{result: 02, desc : '令牌传入不能为空'}";
                        outPrint(response, responseText);
                        return;
                    }
                    // The request template is read from the deployed web application's directory.
                    // Its placeholders are replaced with the params map built below.
                    String destPath = request.getServletContext().getRealPath("/Req/ESB/UUS1009T.xml");
                    InputStream inputStream = new FileInputStream(destPath);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("employeeId", employeeId);
                    params.put("token", token);
                    params.put("domainId", domainId);
                    params.put("tranDate", DateUtil.getSystemDate('d'));
                    params.put("tranTime", DateUtil.getSystemDate('h'));
                    params.put("globalSeqNo", DateUtil.getSystemDate('s'));
                    params.put("tranSeqNo", new StringBuilder("UUS1009T").append(DateUtil.getSystemDate('s')).toString());
                    String xmlResult = XmlPlaceholderReplace.readXmlPlaceholderFile(inputStream, params);
                    // The host, port and charset come from application parameters, so the endpoint
                    // can change without code changes.
                    String IP = ApplicationContext.getInstance().param.getString("esb.xml.tcp.ip");
                    String port = ApplicationContext.getInstance().param.getString("esb.xml.port");
                    String charset = ApplicationContext.getInstance().param.getString("req.charset");
                    Map<String, String> mapResult = TCPUtil.sendTCPRequest(IP, port, xmlResult, charset);
                    String errorCode = CommonUtil.findXmlElement(mapResult.get("respData"), "errorCode");
                    // Only the error code "0000" counts as success. Any other code, including a
                    // missing one, falls to the error reply.
                    if ("0000".equals(errorCode)) {
                        // getSession() with no argument creates a session if none exists. The
                        // redirect target then matches the public login path.
                        request.getSession().setAttribute(WebUtil.SSO_DOMAIN_ID, domainId);
                        response.sendRedirect(new StringBuilder(String.valueOf(request.getContextPath())).append(
                                "/login.do?username=").append(URLEncoder.encode(domainId, "UTF-8")).toString());
                    } else {
                        String errorMsg = CommonUtil.findXmlElement(mapResult.get("respData"), "errorMsg");
                        // Echoes the remote error code and message to the caller in the same
                        // result/desc text shape.
                        String responseText = new StringBuilder("{result: ").append(errorCode).append(", desc :")
                                .append(errorMsg).append("}").toString();
                        outPrint(response, responseText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The SSO path never continues down the chain, whatever the outcome.
                return;
            }
            chain.doFilter(request, response);
        }

    }

    public void init(FilterConfig config) throws ServletException {
        // Lets Spring autowire this filter's fields from the web application context tied to this
        // servlet context.
        SpringBeanAutowiringSupport.processInjectionBasedOnServletContext(this, config.getServletContext());
    }

    private void outPrint(HttpServletResponse response, String responseText) {
        PrintWriter out = null;
        try {
            // The text is encoded to UTF-8 first, so Content-Length is the byte count rather than
            // the character count.
            byte[] rt = responseText.getBytes("UTF-8");
            response.setCharacterEncoding("UTF-8");
            response.setContentLength(rt.length);
            out = response.getWriter();
            out.print(new String(rt, "UTF-8"));
            out.flush();
            return;
        } catch (Exception ignoreException) {
            return;
        } finally {
            if (out != null)
                out.close();
        }
    }

}
